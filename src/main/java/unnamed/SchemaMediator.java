/*
 * Combines several RealmProxyMediator modules into one by routing each model class to the module
 * that listed it. The constructor builds mediatorsByClass and classesByName from every module's
 * classes. The schema, column-info, instance-creation and copy methods then delegate through
 * getMediator, which rejects classes that no module listed.
 */
package unnamed;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SchemaMediator extends RealmProxyMediator {

    /**
     * Read-only after construction, since it wraps the map filled in the constructor.
     */
    public final Map<Class<? extends RealmModel>, RealmProxyMediator> mediatorsByClass;

    /**
     * Maps each internal name to its class; the constructor uses it to detect name clashes.
     */
    public final Map<String, Class<? extends RealmModel>> classesByName = new HashMap<>();

    public SchemaMediator(RealmProxyMediator... modules) {
        Map<Class<? extends RealmModel>, RealmProxyMediator> mediatorsByClass
                = new HashMap<>();

        // A null varargs array yields an empty mediator, for which b() returns an empty set and
        // c() returns true.
        if (modules != null) {
            for (RealmProxyMediator module : modules) {
                for (Class<? extends RealmModel> clazz : module.b()) {
                    String className = module.a(clazz);
                    Class<? extends RealmModel> existingClass = classesByName.get(className);
                    // The same class listed by two modules is allowed, and the later module takes
                    // over its mapping. Two different classes under one internal name throw, with
                    // the message naming both classes and both modules.
                    if (existingClass != null && !existingClass.equals(clazz)) {
                        throw new IllegalStateException(String.format("It is not allowed for two different model classes to share the same internal name in Realm. " +
                                        "The classes %s and %s are being included from the modules '%s' and '%s' and they share the same internal name '%s'.",
                                existingClass, clazz,
                                mediatorsByClass.get(existingClass), module,
                                className));
                    }
                    mediatorsByClass.put(clazz, module);
                    classesByName.put(className, clazz);
                }
            }
        }

        this.mediatorsByClass = Collections.unmodifiableMap(mediatorsByClass);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap
                = new HashMap<>();
        // values() holds a module once per class it maps, so a module with three classes has its
        // map merged three times. Identical keys just overwrite each other.
        for (RealmProxyMediator realmModule : mediatorsByClass.values()) {
            infoMap.putAll(realmModule.a());
        }
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> b() {
        return mediatorsByClass.keySet();
    }

    @Override
    public String b(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = getMediator(clazz);
        return mediator.a(clazz);
    }

    @Override
    public boolean c() {
        // Returns true only when every module's c() is true; the first false ends the loop.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : mediatorsByClass.entrySet()) {
            if (!entry.getValue().c()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ColumnInfo a(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        return getMediator(clazz).a(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        return getMediator(clazz).a(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public <E extends RealmModel> E a(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The lookup key is the class that Util.a returns for the object's class, not getClass()
        // itself.
        Class<? extends RealmModel> clazz = Util.a(obj.getClass());
        return getMediator(clazz).a(realm, obj, update, cache);
    }

    public final RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = mediatorsByClass.get(clazz);
        // A class that no module listed raises a RealmException naming the class, instead of
        // letting a null mediator reach the caller.
        if (mediator == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }

}
