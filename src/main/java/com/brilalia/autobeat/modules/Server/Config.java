/*
 * Declares a class with no members in the server module package.
 */
package com.brilalia.autobeat.modules.Server;

public class Config {
}
