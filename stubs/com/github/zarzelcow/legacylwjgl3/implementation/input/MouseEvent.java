// Stand-in for the legacy input bridge's mouse event: one button change at a cursor position.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

public record MouseEvent(int button, boolean state, int x, int y, long nanos) {
}
