/*
 * Empty class with no members, so its instances carry only their type.
 */
package com.stone.secure.event;

public class VipModeChangedEvent
{
}
