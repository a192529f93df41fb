package com.sun.iweb.model;

/**
 * The class <code>User</code> represents logged in user of iWeb.
 */
public class User {
}
