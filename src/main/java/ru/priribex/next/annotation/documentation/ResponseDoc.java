package ru.priribex.next.annotation.documentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация, которая указывает, что необходимо создать документацию для ответа.
 * Коды ответа и их описания задаются обязательно.
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResponseDoc {
    /**
     * Both arrays are mandatory; keep them equal in length so each code lines up with its
     * description.
     */
    int [] code();
    String [] description();
}
