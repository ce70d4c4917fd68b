package ru.priribex.next.annotation.documentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация, которая указывает, что необходимо создать документацию для этого класса.
 * По умолчанию, value равен 'true', и документация будет создана.
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CreateDocumentation {
    /**
     * Set to false to keep the annotation on a class but switch its documentation off.
     */
    boolean value() default true;
}
