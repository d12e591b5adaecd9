// Stand-in for a Firestore document snapshot: whether the document exists, and its fields.
package x3;

import java.util.Map;

public class f_2 {
    private final Map<String, Object> fields;

    public f_2(Map<String, Object> fields) {
        this.fields = fields;
    }

    public boolean a() {
        return fields != null;
    }

    public Object b(String field) {
        return fields == null ? null : fields.get(field);
    }
}
