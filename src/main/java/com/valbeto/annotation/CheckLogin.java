/*
 * Marks a handler method or class for the login check in CheckLoginAspect. Runtime retention lets
 * the aspect read it by reflection, and type picks which check it runs.
 */
package com.valbeto.annotation;

import com.valbeto.enums.UserType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.Order;

@Documented
@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Order(value = Integer.MIN_VALUE)
public @interface CheckLogin {
	UserType type();
}
