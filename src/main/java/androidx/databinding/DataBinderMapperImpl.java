package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the data-binding compiler writes it into
 * each app. It merges the app's own mapper, which brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.dorbetix.dicing.DataBinderMapperImpl());
    }
}
