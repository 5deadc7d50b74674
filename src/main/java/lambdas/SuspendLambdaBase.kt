package lambdas

// Base of suspend lambdas that are called as a Callable2 with their continuation last.
abstract class SuspendLambdaBase
