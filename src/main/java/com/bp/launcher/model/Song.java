/*
 * Declares an empty Song type with no fields or methods.
 */
package com.bp.launcher.model;

public class Song {
}
