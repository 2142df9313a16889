/*
 * The kinds of caller a @CheckLogin check can require; AdminController asks for Admin.
 */
package com.valbeto.enums;

public enum UserType {
	Admin, Employee;
}
