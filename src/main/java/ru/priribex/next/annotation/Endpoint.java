package ru.priribex.next.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ru.priribex.next.enums.HttpMethod;

/**
 * <p>Аннотация Endpoint используется для обозначения методов,
 * которые будут являться конечными точками API.
 * </p>
 * <p>
 * Аргумент path - путь конечной точки.
 * </p>
 * <p>
 * Аргумент statusCode - код ответа. По умолчанию равен 200.
 * </p>
 * <p>
 * Аргумент httpMethod - HTTP-метод конечной точки. По умолчанию GET.
 * </p>
 * <p>
 * Аргумент filterContentLength - по умолчанию равен -1.
 * </p>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Endpoint {
    /**
     * Has no default, so every annotated method must state its path.
     */
    String path();

    int statusCode() default 200;

    /**
     * HttpMethod holds only GET and POST, so no other verb can be declared.
     */
    HttpMethod httpMethod() default HttpMethod.GET;

    int filterContentLength() default -1;
}
