/*
 * Stand-in for EasyPermissions' annotation (pub.devrel.easypermissions); the registry serves only a version on
 * AndroidX, which this project does not use. Own code written from the project's callers.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method without arguments that EasyPermissions.onRequestPermissionsResult runs again once every
 * permission of the request with this code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
