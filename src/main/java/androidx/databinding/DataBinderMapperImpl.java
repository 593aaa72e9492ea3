package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (Gradle's data binding plug-in generates it; here
 * written by hand): it hands every layout to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixronix.noor.DataBinderMapperImpl());
    }
}
