/*
 * Marker interface with no methods; BaseEvent implements it.
 */
package com.brirovik.flow.event;

public interface IEvent {

}
