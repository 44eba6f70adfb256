/*
 * Package-private constructor registers the app's mapper once with MergedDataBinderMapper, which
 * then looks up bindings through it.
 */
package androidx.databinding;

/**
 * Normally generated into the app; DataBindingUtil's static initializer instantiates it. Hands on
 * to the app's mapper, whose dependencies (the base adapters mapper) MergedDataBinderMapper adds
 * as well.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.prinebex.momolist.android.DataBinderMapperImpl());
  }
}
