/*
 * Empty superclass that lets the single exports accept either report type.
 */
package com.ch.model;

public abstract class BaseEntity {
}
