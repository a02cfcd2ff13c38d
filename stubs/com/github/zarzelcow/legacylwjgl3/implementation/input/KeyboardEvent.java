// Stand-in for the legacy input bridge's key event: one key change or one typed character.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

public record KeyboardEvent(int key, char character, boolean state, boolean repeat, long nanos) {
}
