package ru.priribex.next.annotation.documentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация, которая указывает, что необходимо создать документацию для запроса.
 * По умолчанию, value равен пустой строке. Задавать обязательно!
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestDoc {
    /**
     * Because a default exists, the compiler will not enforce this required description.
     */
    String value() default "";
}
