package ru.priribex.next.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * Аннотация InitWebServer используется для обозначения класса или метода,
 * инициализирующего веб-сервер.
 * </p>
 * <p>
 * Аргумент port - порт, на котором будет запущен сервер.
 * </p>
 * <p>
 * Аргумент threads - количество потоков, которые будут использоваться
 * сервером.
 * </p>
 * <p>
 * Аргумент titleHomePage - заголовок главной страницы сервера.
 * </p>
 * <p>
 * Аргумент descriptionHomePage - описание главной страницы сервера.
 * </p>
 */

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface InitWebServer {
    // The annotation fits both classes and methods, so either one may carry these server settings.
    int port() default 8080;

    int threads() default 0;

    // These English defaults are used when the home page title or description is not given.
    String titleHomePage() default "Documentation of API";

    String descriptionHomePage() default "This is a documentation of API. You can see all available endpoints and their descriptions.";
}
