package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's, which brings in those of the modules it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belnevel.yuail.DataBinderMapperImpl());
  }
}
