// Stand-in for the data binding adapters' generated androidx.databinding.library.baseAdapters.DataBinderMapperImpl
// (androidx data binding is not served on Maven Central): a mapper with no bindings.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
