/*
 * Tests the flow operators that TaskDispatcher (imported as T) builds, chosen by a leading int.
 * Each flow is collected by out, which runs the coroutine inline and returns either the emitted
 * items or the flow's failure. These flows never suspend.
 */
package jobs.flow

import app.dispatch.TaskDispatcher as T
import common.ItemAction
import flow.*
import functions.Callable2
import helpers.*
import kotlin.coroutines.*
import lambdas.SuspendLambdaBase
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sinks.AbortFlowException
import state.*

@RunWith(RobolectricTestRunner::class)
class FlowTest {
  // startCoroutine runs the whole collection inline, so r is set before it returns; the !! fails
  // if the flow ever suspended, and getOrThrow rethrows a flow failure for assertThrows to catch.
  fun out(f: DataFlow, sink: FlowSink? = null): List<Any?> {
    val v = ArrayList<Any?>()
    var r: Result<Any?>? = null
    suspend { f.runSuspend(sink ?: FlowSink { v += it }) }.startCoroutine(Continuation(EmptyCoroutineContext) { r = it })
    r!!.getOrThrow()
    return v
  }

  // The else kind: a state source mapped through the item action (x10), failing with e at its end.
  fun src(vararg x: Int, e: Throwable? = null) =
    T(11, ItemAction { it as Int * 10 }, StateSource { s -> x.forEach { s.emit(it) }; e?.let { throw it } })

  // The completion action gets null after a normal end and the upstream exception after a failure,
  // and its own emit comes after the upstream items. If the action throws, its exception is thrown
  // with the upstream one attached as suppressed.
  @Test fun onCompletion() {
    val seen = ArrayList<Any?>()
    val done = CompletionAction { s, c -> seen += c; s.emit(0) }
    assertEquals(listOf(1, 2, 0), out(T(6, done, EditTextHelper(1, listOf(1, 2)))))
    val e = Exception()
    val failing = EditTextHelper(1, sequence { yield(1); throw e }.asIterable())
    assertSame(e, assertThrows(Exception::class.java) { out(T(6, done, failing)) })
    assertEquals(listOf(null, e), seen)
    val own = IllegalStateException()
    val thrown = assertThrows(Exception::class.java) { out(T(6, CompletionAction { _, _ -> throw own }, failing)) }
    assertSame(own, thrown)
    assertSame(e, thrown.suppressed.single())
  }

  // Kind 7 emits the start item first, and kind 8 turns a failure into an emitted message. drop
  // removes items while they differ from 20 (10,20,10 gives 20,10), and kind 10 keeps items while
  // they differ from 20 (gives 10).
  @Test fun operators() {
    assertEquals(listOf(10, 20), out(src(1, 2)))
    assertEquals(listOf(1, 2), out(T(7, DataFlow { it.emit(2) }, StartAction { it.emit(1) })))
    assertEquals(listOf(10, "x"), out(T(8, ErrorHandler { s, e -> s.emit(e.message) }, src(1, e = Exception("x")))))
    val drop = object : SuspendLambdaBase(), Callable2 { override fun invoke(p1: Any?, p2: Any?) = p1 != 20 }
    assertEquals(listOf(20, 10), out(T(src(1, 2, 1), drop)))
    assertEquals(listOf(10), out(T(10, SinkPredicate { it != 20 }, src(1, 2, 1))))
    val other = AbortFlowException(this)
    // An AbortFlowException owned by another flow passes out unchanged.
    assertSame(other, assertThrows(AbortFlowException::class.java) { out(T(10, SinkPredicate { true }, src(1)), FlowSink { throw other }) })
    var r: Result<Any?>? = null // a cancelled job: the error handler may not end it
    suspend { T(8, ErrorHandler { s, _ -> s.emit(0) }, T(7, src(), StartAction { it.emit(1) })).runSuspend {} }
      .startCoroutine(Continuation(coroutines.JobNode().apply { cancelled = true }) { r = it })
    assertTrue(r!!.isFailure)
  }
}
