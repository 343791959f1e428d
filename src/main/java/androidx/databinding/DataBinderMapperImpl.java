package androidx.databinding;

/**
 * Normally generated into the app by the data-binding compiler. DataBindingUtil's static
 * initializer does "new DataBinderMapperImpl()", so the app must provide this class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sylelor.candidate.DataBinderMapperImpl());
    }
}
