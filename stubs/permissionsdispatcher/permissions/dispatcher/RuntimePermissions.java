// Stands in for PermissionsDispatcher's permissions.dispatcher.RuntimePermissions (runtime not served). The
// generated dispatchers are checked in, so the annotation only marks the class.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
