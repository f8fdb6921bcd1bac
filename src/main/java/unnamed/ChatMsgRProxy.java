/*
 * Backs the ChatMsgR model with a Realm row. Each realmGet$ method reads one of seven columns
 * through proxyState, and each realmSet$ method writes one, using the column indices held in
 * columnInfo. ChatMsgRColumnInfo resolves those indices by field name, and expectedSchemaInfo
 * declares the same seven columns. The static copyOrUpdate and copy methods turn a ChatMsgR into a
 * proxy field by field. The instance method a fills columnInfo and proxyState from the context
 * returned by BaseRealm.h.get(). It must run before any accessor, equals, hashCode or toString,
 * since all of these dereference proxyState and columnInfo.
 */
package unnamed;

import com.ht.yngs.model.ChatMsgR;

import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.Map;

public class ChatMsgRProxy extends ChatMsgR
    implements RealmObjectProxy, ChatMsgRRealmProxyInterface {

    /**
     * Holds one column index per ChatMsgR field, so the accessors look up columns by number rather
     * than by name.
     */
    public static final class ChatMsgRColumnInfo extends ColumnInfo {
        public long bizTypeIndex;
        public long fromAccountIndex;
        public long toAccountIndex;
        public long isSingleIndex;
        public long msgIndex;
        public long durationIndex;
        public long createTimeIndex;

        public ChatMsgRColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 passed up equals the seven index fields assigned below and the column count in
            // createExpectedObjectSchema.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ChatMsgR");
            // Each index is resolved against the ChatMsgR schema info by passing the field name
            // twice.
            this.bizTypeIndex = this.a("bizType", "bizType", objectSchemaInfo);
            this.fromAccountIndex = this.a("fromAccount", "fromAccount", objectSchemaInfo);
            this.toAccountIndex = this.a("toAccount", "toAccount", objectSchemaInfo);
            this.isSingleIndex = this.a("isSingle", "isSingle", objectSchemaInfo);
            this.msgIndex = this.a("msg", "msg", objectSchemaInfo);
            this.durationIndex = this.a("duration", "duration", objectSchemaInfo);
            this.createTimeIndex = this.a("createTime", "createTime", objectSchemaInfo);
        }

        /**
         * Copies all seven indices from src into dst. Both arguments must be ChatMsgRColumnInfo,
         * or the casts throw ClassCastException.
         */
        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatMsgRColumnInfo src = (ChatMsgRColumnInfo) rawSrc;
            final ChatMsgRColumnInfo dst = (ChatMsgRColumnInfo) rawDst;
            dst.bizTypeIndex = src.bizTypeIndex;
            dst.fromAccountIndex = src.fromAccountIndex;
            dst.toAccountIndex = src.toAccountIndex;
            dst.isSingleIndex = src.isSingleIndex;
            dst.msgIndex = src.msgIndex;
            dst.durationIndex = src.durationIndex;
            dst.createTimeIndex = src.createTimeIndex;
        }
    }

    /**
     * Built once when the class loads, and returned unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchema();
    public ChatMsgRColumnInfo columnInfo;
    public ProxyState<ChatMsgR> proxyState;

    public ChatMsgRProxy() {
        proxyState.k();
    }

    @Override
    public void a() {
        // Returns at once when proxyState is already set, so repeated calls keep the first
        // columnInfo and proxyState.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmContext = BaseRealm.h.get();
        // The cast requires the context's c() to hold a ChatMsgRColumnInfo; any other ColumnInfo
        // throws ClassCastException here.
        this.columnInfo = (ChatMsgRColumnInfo) realmContext.c();
        this.proxyState = new ProxyState<ChatMsgR>(this);
        proxyState.a(realmContext.e());
        proxyState.b(realmContext.f());
        proxyState.a(realmContext.b());
        proxyState.a(realmContext.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$bizType() {
        // Every getter first calls proxyState.c().c(). It then reads its column by index from the
        // row in proxyState.d(); the String getters cast the result to String.
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.bizTypeIndex);
    }

    @Override
    public void realmSet$bizType(String value) {
        // There are two write paths. When proxyState.f() is true, the write goes through the row's
        // a() with the row's d() and a trailing true, and it is dropped silently if proxyState.a()
        // is false. Otherwise proxyState.c().c() runs and the row in proxyState.d() is written
        // directly. Every setter below follows this shape.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // On both paths, null goes to a separate call that takes no value argument.
            if (value == null) {
                row.a().a(columnInfo.bizTypeIndex, row.d(), true);
                return;
            }
            row.a().a(columnInfo.bizTypeIndex, row.d(), value, true);
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.bizTypeIndex);
                return;
            }
            proxyState.d().a(columnInfo.bizTypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fromAccount() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.fromAccountIndex);
    }

    @Override
    public void realmSet$fromAccount(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.fromAccountIndex, row.d(), true);
                return;
            }
            row.a().a(columnInfo.fromAccountIndex, row.d(), value, true);
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.fromAccountIndex);
                return;
            }
            proxyState.d().a(columnInfo.fromAccountIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$toAccount() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.toAccountIndex);
    }

    @Override
    public void realmSet$toAccount(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.toAccountIndex, row.d(), true);
                return;
            }
            row.a().a(columnInfo.toAccountIndex, row.d(), value, true);
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.toAccountIndex);
                return;
            }
            proxyState.d().a(columnInfo.toAccountIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isSingle() {
        proxyState.c().c();
        // Boolean is nullable here. When the row's e() is true for the column, the getter returns
        // null instead of converting the result of a() to a primitive.
        if (proxyState.d().e(columnInfo.isSingleIndex)) {
            return null;
        }
        return (boolean) proxyState.d().a(columnInfo.isSingleIndex);
    }

    @Override
    public void realmSet$isSingle(Boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.isSingleIndex, row.d(), true);
                return;
            }
            // The Boolean is unboxed only after the null check, so null never reaches
            // booleanValue().
            row.a().a(columnInfo.isSingleIndex, row.d(), value.booleanValue(), true);
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.isSingleIndex);
                return;
            }
            proxyState.d().a(columnInfo.isSingleIndex, value.booleanValue());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$msg() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.msgIndex);
    }

    @Override
    public void realmSet$msg(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.msgIndex, row.d(), true);
                return;
            }
            row.a().a(columnInfo.msgIndex, row.d(), value, true);
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.msgIndex);
                return;
            }
            proxyState.d().a(columnInfo.msgIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$duration() {
        proxyState.c().c();
        // The two long columns have no null branch in the getter or the setter; the value is
        // always read or written as a primitive through the b() overloads.
        return (long) proxyState.d().b(columnInfo.durationIndex);
    }

    @Override
    public void realmSet$duration(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.durationIndex, row.d(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.durationIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.c().c();
        return (long) proxyState.d().b(columnInfo.createTimeIndex);
    }

    @Override
    public void realmSet$createTime(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.createTimeIndex, row.d(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.createTimeIndex, value);
        }
    }

    /**
     * Declares seven columns in the same order ChatMsgRColumnInfo resolves them. The last flag is
     * true only for duration and createTime, the two INTEGER columns whose accessors use primitive
     * long. It is false for the String and Boolean columns, whose accessors accept null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ChatMsgR", 7, 0);
        builder.a("bizType", RealmFieldType.STRING, false, false, false);
        builder.a("fromAccount", RealmFieldType.STRING, false, false, false);
        builder.a("toAccount", RealmFieldType.STRING, false, false, false);
        builder.a("isSingle", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("msg", RealmFieldType.STRING, false, false, false);
        builder.a("duration", RealmFieldType.INTEGER, false, false, true);
        builder.a("createTime", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }

    public static ChatMsgRColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatMsgRColumnInfo(schemaInfo);
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> c() {
        return proxyState;
    }

    /**
     * Returns object unchanged when it is already a proxy whose realm has the same h() as this
     * realm. Throws when that realm's a field differs from this realm's. Otherwise it reuses a
     * cached copy or creates one with copy.
     */
    public static ChatMsgR copyOrUpdate(Realm realm, ChatMsgR object, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.c().c() != null) {
                BaseRealm otherRealm = proxy.c().c();
                // Mismatched a fields reject the object, as the exception message states, before
                // any copying starts.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext realmContext = BaseRealm.h.get();
        // cache maps source objects to their proxies, so an object reached twice during one copy
        // operation yields the same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatMsgR) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static ChatMsgR copy(Realm realm, ChatMsgR newObject, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatMsgR) cachedRealmObject;
        } else {
            // The new proxy is put in cache before its fields are set, so a later lookup of
            // newObject during this copy finds it instead of creating another.
            ChatMsgR realmObject = realm.a(ChatMsgR.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.realmSet$bizType(newObject.realmGet$bizType());
            realmObject.realmSet$fromAccount(newObject.realmGet$fromAccount());
            realmObject.realmSet$toAccount(newObject.realmGet$toAccount());
            realmObject.realmSet$isSingle(newObject.realmGet$isSingle());
            realmObject.realmSet$msg(newObject.realmGet$msg());
            realmObject.realmSet$duration(newObject.realmGet$duration());
            realmObject.realmSet$createTime(newObject.realmGet$createTime());
            return realmObject;
        }
    }

    /**
     * Two proxies are equal when their c().h() strings match (both null counts as a match), their
     * rows' a().d() strings match, and their rows' d() longs are equal. Field values are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ChatMsgRProxy.class != o.getClass()) {
            return false;
        }

        ChatMsgRProxy aChatMsgR = (ChatMsgRProxy)o;

        String path = proxyState.c().h();
        String otherPath = aChatMsgR.proxyState.c().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.d().a().d();
        String otherTableName = aChatMsgR.proxyState.d().a().d();
        if (tableName != null ? !tableName.equals(otherTableName): otherTableName != null) {
            return false;
        }

        if (proxyState.d().d() != aChatMsgR.proxyState.d().d()) {
            return false;
        }

        return true;
    }

    /**
     * Hashes the same three values equals compares, so equal proxies hash alike. The long is
     * folded by an XOR of its two halves: 5 gives 5, while (1L << 32) | 5 gives 1 ^ 5 = 4.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().h();
        String tableName = proxyState.d().a().d();
        long rowIndex = proxyState.d().d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid proxy prints as "Invalid object". Otherwise the output looks like ChatMsgR =
        // proxy[{bizType:null},{fromAccount:a},{toAccount:b},{isSingle:true},{msg:hi},{duration:3},{createTime:0}],
        // with null printed for absent object values. Each non-null getter here runs twice, once
        // for the check and once to append.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChatMsgR = proxy[");
        stringBuilder.append("{bizType:");
        stringBuilder.append(realmGet$bizType() != null ? realmGet$bizType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromAccount:");
        stringBuilder.append(realmGet$fromAccount() != null ? realmGet$fromAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toAccount:");
        stringBuilder.append(realmGet$toAccount() != null ? realmGet$toAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSingle:");
        stringBuilder.append(realmGet$isSingle() != null ? realmGet$isSingle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msg:");
        stringBuilder.append(realmGet$msg() != null ? realmGet$msg() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
