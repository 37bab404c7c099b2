/*
 * Marks the methods that App.onCreate invokes reflectively at start-up; runtime retention is what
 * lets isAnnotationPresent see it.
 */
package whats.app.family.tracker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface CreateHook {
}
