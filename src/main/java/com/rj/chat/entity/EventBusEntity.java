/*
 * Immutable pairing of an event code with an optional payload, which may be null, delivered to
 * onEvent.
 */
package com.rj.chat.entity;

public class EventBusEntity {

    public final String code;

    public final Object info;

    public EventBusEntity(String code, Object info) {
        this.code = code;
        this.info = info;
    }
}
