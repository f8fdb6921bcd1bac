/*
 * Resolves a list of field names against a starting table, stepping from table to table for every
 * name but the last, and hands the collected column indices to buildQuery.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FieldPathQuery extends FieldQuery {
    public final Table table;

    public FieldPathQuery(Table table, String className, Set<RealmFieldType> validColumnTypes, Set<RealmFieldType> validLinkedColumnTypes) {
        super(className, validColumnTypes, validLinkedColumnTypes);
        this.table = table;
    }

    @Override
    public void resolveFieldPath(List<String> fieldDescriptors) {
        int fieldDescriptorsCount = fieldDescriptors.size();
        String fieldName = null;
        String tableName = null;
        RealmFieldType columnType = null;
        long[] columnIndices = new long[fieldDescriptorsCount];

        Table srcTable = table;
        for (int i = 0; i < fieldDescriptorsCount; i++) {
            fieldName = fieldDescriptors.get(i);
            // Each name must be non-empty; a negative column index means the name is unknown in
            // the current table.
            if (fieldName == null || fieldName.length() <= 0) {
                throw new IllegalArgumentException("Invalid query: Field descriptor contains an empty field.  A field description may not begin with or contain adjacent periods ('.').");
            }
            tableName = srcTable.b();
            long columnIndex = srcTable.a(fieldName);
            if (columnIndex < 0) {
                throw new IllegalArgumentException(String.format(Locale.US, "Invalid query: field '%s' not found in table '%s'.", fieldName, tableName));
            }
            columnType = srcTable.e(columnIndex);
            // Only intermediate names must be links; for ["owner","name"], "owner" is checked and
            // followed, and "name" is looked up in the table it leads to.
            if (i < fieldDescriptorsCount - 1) {
                checkLinkedField(tableName, fieldName, columnType);
                srcTable = srcTable.f(columnIndex);
            }
            columnIndices[i] = columnIndex;
        }

        // The second array is passed all zeros; an empty path skips the loop and passes a null
        // name, table name and type.
        long[] tableViewColumnIndices = new long[fieldDescriptorsCount];
        buildQuery(tableName, fieldName, columnType, columnIndices, tableViewColumnIndices);
    }
}
