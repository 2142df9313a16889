/*
 * Boots the Spring application, scanning this package so the controllers, aspect and repositories
 * below are registered.
 */
package com.valbeto;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ValbetoApplication {

	public static void main(String[] args) {
		SpringApplication.run(ValbetoApplication.class, args);
	}
}
