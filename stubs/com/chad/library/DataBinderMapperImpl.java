// Stand-in for BaseRecyclerViewAdapterHelper's generated com.chad.library.DataBinderMapperImpl (generated only in
// builds with data binding, which the served AAR is not; data binding is not served): a mapper with no bindings.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
