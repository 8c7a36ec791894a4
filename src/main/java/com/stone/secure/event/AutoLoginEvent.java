/*
 * Empty class with no fields or methods, so its instances carry only their type.
 */
package com.stone.secure.event;

public class AutoLoginEvent
{

}
