// Stand-in for the data-binding mapper that the BaseRecyclerViewAdapterHelper 3.x (served only by JitPack, not here) AAR carries. The app's
// DataBinderMapperImpl lists it among its dependencies; the stand-in library has no data-binding layouts of its own.
package com.chad.library;

/** Like the base adapters' mapper, it knows no layouts. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
