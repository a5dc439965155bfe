/*
 * Declares a class with no fields or methods.
 */
package com.brilalia.autobeat.firebase;

public class RemoteConfigViewModel {
}
