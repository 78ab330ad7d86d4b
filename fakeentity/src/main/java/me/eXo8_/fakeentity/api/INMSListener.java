/*
 * Declares one no-argument register method for a listener to implement.
 */
package me.eXo8_.fakeentity.api;

public interface INMSListener {
    void register();
}
