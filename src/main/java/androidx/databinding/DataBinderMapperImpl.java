package androidx.databinding;

/** The mapper DataBindingUtil loads by this name; an app build generates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    // Layouts of this app resolve through the app package's own mapper.
    addMapper(new com.rj.chat.DataBinderMapperImpl());
  }
}
