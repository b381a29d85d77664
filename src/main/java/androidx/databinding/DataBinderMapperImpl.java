package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name; a Gradle build generates it. It joins the
 * data-binding library's adapters and the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.example.islamforall.DataBinderMapperImpl());
    }
}
