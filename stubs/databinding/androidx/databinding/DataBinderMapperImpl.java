// Stands in for androidx.databinding.DataBinderMapperImpl, which the Android Gradle plugin's
// data-binding compiler generates per app. DataBindingUtil creates it in its static initialiser and
// asks it for every binding; it only forwards to the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.stone.secure.DataBinderMapperImpl());
    }
}
