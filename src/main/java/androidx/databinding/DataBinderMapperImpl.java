package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates: it holds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new quadalin.videobloger.DataBinderMapperImpl());
  }
}
