/*
 * Abstract class with no fields or methods of its own.
 */
package com.fenviza.launcher;

public abstract class LauncherBase {}
