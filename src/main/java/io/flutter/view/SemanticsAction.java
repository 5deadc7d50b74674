package io.flutter.view;

/** A semantics action handed to the engine. */
public class SemanticsAction {
}
