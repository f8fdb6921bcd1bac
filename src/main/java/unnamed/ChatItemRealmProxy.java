/*
 * Backs a ChatItem with a stored row: the getters and most setters read or write the row's column
 * through indices held in ChatItemColumnInfo, which are resolved once by name from the schema.
 * injectObjectContext fills columnInfo and proxyState from BaseRealm.objectContext, which
 * copyOrUpdate sets around proxy creation and clears afterwards. copyOrUpdate, copy and update
 * move a plain ChatItem into the store keyed by toAccount, using a caller-supplied cache so one
 * source object maps to one stored object. Equality and hashing follow where the row lives, not
 * its field values.
 */
package unnamed;

import com.ht.yngs.model.ChatItem;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

public class ChatItemRealmProxy extends ChatItem
        implements RealmObjectProxy, ChatItemRealmProxyInterface {

    /**
     * Column indices for the seven ChatItem fields, each looked up by field name.
     */
    public static final class ChatItemColumnInfo extends ColumnInfo {
        public long toAccountIndex;
        public long belongIndex;
        public long headImageIndex;
        public long nicknameIndex;
        public long lastMsgIndex;
        public long lastDateIndex;
        public long msgCountIndex;

        public ChatItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 7 matches the seven columns registered below.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ChatItem");
            this.toAccountIndex = addColumnDetails("toAccount", "toAccount", objectSchemaInfo);
            this.belongIndex = addColumnDetails("belong", "belong", objectSchemaInfo);
            this.headImageIndex = addColumnDetails("headImage", "headImage", objectSchemaInfo);
            this.nicknameIndex = addColumnDetails("nickname", "nickname", objectSchemaInfo);
            this.lastMsgIndex = addColumnDetails("lastMsg", "lastMsg", objectSchemaInfo);
            this.lastDateIndex = addColumnDetails("lastDate", "lastDate", objectSchemaInfo);
            this.msgCountIndex = addColumnDetails("msgCount", "msgCount", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ChatItemColumnInfo srcInfo = (ChatItemColumnInfo) src;
            final ChatItemColumnInfo dstInfo = (ChatItemColumnInfo) dst;
            dstInfo.toAccountIndex = srcInfo.toAccountIndex;
            dstInfo.belongIndex = srcInfo.belongIndex;
            dstInfo.headImageIndex = srcInfo.headImageIndex;
            dstInfo.nicknameIndex = srcInfo.nicknameIndex;
            dstInfo.lastMsgIndex = srcInfo.lastMsgIndex;
            dstInfo.lastDateIndex = srcInfo.lastDateIndex;
            dstInfo.msgCountIndex = srcInfo.msgCountIndex;
        }
    }

    /**
     * Both stay null until injectObjectContext runs, and every accessor reads through them.
     */
    public ChatItemColumnInfo columnInfo;
    public ProxyState<ChatItem> proxyState;

    public ChatItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectObjectContext() {
        // A second call keeps the first context, since proxyState is already set.
        if (this.proxyState != null) {
            return;
        }
        // Reads whatever objectContext currently holds, so it must run while that holds this
        // object's realm, row and column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChatItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatItem>(this);
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$toAccount() {
        // Each getter first checks the realm's validity, then reads its column from the row.
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.toAccountIndex);
    }

    @Override
    public void realmSet$toAccount(String value) {
        if (proxyState.isManaged()) {
            return;
        } else {
            proxyState.getRealm().checkIfValid();
            throw new RealmException("Primary key field 'toAccount' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$belong() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.belongIndex);
    }

    @Override
    public void realmSet$belong(String value) {
        // A managed but not yet loaded state drops the write; a loaded one writes through the
        // row's table at the row's index.
        if (proxyState.isManaged()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            // belong is the one string field that rejects null, in both branches, with
            // IllegalArgumentException.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'belong' to null.");
            }
            row.getTable().a(columnInfo.belongIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'belong' to null.");
            }
            proxyState.getRow().setString(columnInfo.belongIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$headImage() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.headImageIndex);
    }

    @Override
    public void realmSet$headImage(String value) {
        if (proxyState.isManaged()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            // Null becomes a null column value, through the table overload without a value or
            // through setNull; nickname, lastMsg and lastDate follow the same pattern.
            if (value == null) {
                row.getTable().a(columnInfo.headImageIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.headImageIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.headImageIndex);
            } else {
                proxyState.getRow().setString(columnInfo.headImageIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$nickname() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.nicknameIndex);
    }

    @Override
    public void realmSet$nickname(String value) {
        if (proxyState.isManaged()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.nicknameIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.nicknameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.nicknameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.nicknameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastMsg() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.lastMsgIndex);
    }

    @Override
    public void realmSet$lastMsg(String value) {
        if (proxyState.isManaged()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.lastMsgIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.lastMsgIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.lastMsgIndex);
            } else {
                proxyState.getRow().setString(columnInfo.lastMsgIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastDate() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.lastDateIndex);
    }

    @Override
    public void realmSet$lastDate(String value) {
        if (proxyState.isManaged()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.lastDateIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.lastDateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.lastDateIndex);
            } else {
                proxyState.getRow().setString(columnInfo.lastDateIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$msgCount() {
        proxyState.getRealm().checkIfValid();
        // The stored long is narrowed to int, so values beyond the int range wrap: 4294967301
        // reads as 5.
        return (int) proxyState.getRow().getLong(columnInfo.msgCountIndex);
    }

    @Override
    public void realmSet$msgCount(int value) {
        // Same managed and loaded rule as the string setters; msgCount has no null case since it
        // is an int.
        if (proxyState.isManaged()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().b(columnInfo.msgCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.msgCountIndex, value);
        }
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the seven fields in the same order as the column info; the boolean flags
        // differ only for toAccount, whose first two are true, and for belong and msgCount, whose
        // third is true.
        final OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ChatItem", 7, 0);
        builder.a("toAccount", RealmFieldType.STRING, true, true, false);
        builder.a("belong", RealmFieldType.STRING, false, false, true);
        builder.a("headImage", RealmFieldType.STRING, false, false, false);
        builder.a("nickname", RealmFieldType.STRING, false, false, false);
        builder.a("lastMsg", RealmFieldType.STRING, false, false, false);
        builder.a("lastDate", RealmFieldType.STRING, false, false, false);
        builder.a("msgCount", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    /**
     * Built once when the class initializes and shared by every caller.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info from the given schema on each call.
     */
    public static ChatItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatItemColumnInfo(schemaInfo);
    }

    public static ChatItem copyOrUpdate(Realm realm, ChatItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object already attached to a realm on another thread is rejected; one attached to a
        // realm with the same path is returned unchanged.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm() != null) {
                BaseRealm otherRealm = proxy.getProxyState().getRealm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache makes a source object seen twice within one operation map to the same stored
        // object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatItem) cachedRealmObject;
        }
        ChatItem realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is looked up by the toAccount value, a null key going through
        // its own lookup.
        if (canUpdate) {
            Table table = realm.getTable(ChatItem.class);
            ChatItemColumnInfo columnInfo = (ChatItemColumnInfo) realm.getSchema().getColumnInfo(ChatItem.class);
            long pkColumnIndex = columnInfo.toAccountIndex;
            long rowIndex;
            String value = object.realmGet$toAccount();
            if (value == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // -1 means no row with this primary key
            if (rowIndex == -1L) {
                // Falling back to copy means a missing key creates a new row even in update mode.
                canUpdate = false;
            } else {
                // The context is set only for the proxy's construction and cleared in finally,
                // also on failure, so it does not carry over to the next object built.
                try {
                    objectContext.set(realm, table.g(rowIndex), realm.getSchema().getColumnInfo(ChatItem.class), false, Collections.<String> emptyList());
                    realmObject = new ChatItemRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: update true and an existing toAccount take the update path; update false, or a
        // toAccount with no row, takes copy, which creates a new object.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static ChatItem copy(Realm realm, ChatItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A source already copied in this operation returns its earlier result without creating a
        // second object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatItem) cachedRealmObject;
        }
        // The new object is created with toAccount as its key, so copy never calls the toAccount
        // setter, and it is cached before the other fields are copied.
        ChatItem realmObject = realm.createObjectInternal(ChatItem.class, newObject.realmGet$toAccount(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.realmSet$belong(newObject.realmGet$belong());
        realmObject.realmSet$headImage(newObject.realmGet$headImage());
        realmObject.realmSet$nickname(newObject.realmGet$nickname());
        realmObject.realmSet$lastMsg(newObject.realmGet$lastMsg());
        realmObject.realmSet$lastDate(newObject.realmGet$lastDate());
        realmObject.realmSet$msgCount(newObject.realmGet$msgCount());
        return realmObject;
    }

    public static ChatItem update(Realm realm, ChatItem realmObject, ChatItem newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // Overwrites the six non-key fields in place; toAccount is left as it was, and a null
        // belong throws from its setter.
        realmObject.realmSet$belong(newObject.realmGet$belong());
        realmObject.realmSet$headImage(newObject.realmGet$headImage());
        realmObject.realmSet$nickname(newObject.realmGet$nickname());
        realmObject.realmSet$lastMsg(newObject.realmGet$lastMsg());
        realmObject.realmSet$lastDate(newObject.realmGet$lastDate());
        realmObject.realmSet$msgCount(newObject.realmGet$msgCount());
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid prints a fixed text without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Yields for example ChatItem =
        // proxy[{toAccount:a},{belong:b},{headImage:null},{nickname:n},{lastMsg:m},{lastDate:d},{msgCount:3}].
        StringBuilder stringBuilder = new StringBuilder("ChatItem = proxy[");
        stringBuilder.append("{toAccount:");
        stringBuilder.append(realmGet$toAccount() != null ? realmGet$toAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{belong:");
        stringBuilder.append(realmGet$belong());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headImage:");
        stringBuilder.append(realmGet$headImage() != null ? realmGet$headImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickname:");
        stringBuilder.append(realmGet$nickname() != null ? realmGet$nickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMsg:");
        stringBuilder.append(realmGet$lastMsg() != null ? realmGet$lastMsg() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastDate:");
        stringBuilder.append(realmGet$lastDate() != null ? realmGet$lastDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgCount:");
        stringBuilder.append(realmGet$msgCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes where the row lives, namely the realm path, the table's d() value and the row
        // index, so proxies of the same row hash alike whatever their field values.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().d();
        long rowIndex = proxyState.getRow().getIndex();

        // Seeded with 17 and folded with 31 per component.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The index's high and low 32 bits are folded together; for index 5 this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ChatItemRealmProxy can be equal; subclasses are excluded by the exact class
        // test.
        if (o == null || ChatItemRealmProxy.class != o.getClass()) return false;

        ChatItemRealmProxy aChatItem = (ChatItemRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aChatItem.proxyState.getRealm().getPath();
        // Paths, table names and row indices must all match, the same three values hashCode uses,
        // which keeps the two consistent.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().d();
        String otherTableName = aChatItem.proxyState.getRow().getTable().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aChatItem.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
