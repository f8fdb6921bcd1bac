package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Builder options: the prefix of the builder's setters and the name of the build method.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BuilderOptions {
    /**
     * The prefix string for builder, default is {@code "with"}.
     */
    String withPrefix() default "with";

    /**
     * The name of build method, default is {@code "build"}.
     */
    String buildMethod() default "build";

}
