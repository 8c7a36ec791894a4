// Stands in for PermissionsDispatcher's permissions.dispatcher.OnPermissionDenied (runtime not served). The generated
// dispatchers are checked in, so the annotation only documents the method.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
