// Stand-in for the data binding runtime's androidx.databinding.DataBinderMapper (androidx data binding is not
// served on Maven Central): the mapper a module's generated DataBinderMapperImpl extends; only the member the
// app's mapper overrides.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
