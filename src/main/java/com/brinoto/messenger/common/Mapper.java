/*
 * Declares an empty class; it has no fields or methods.
 */
package com.brinoto.messenger.common;

public class Mapper {

}
