/*
 * Acts as a one-argument callback whose behaviour is chosen by mode. In mode 0 it carries a job's
 * outcome into a FutureCompleter: a CancellationException cancels the wrapped future, any other
 * throwable fails it, and null means success, so the job's final state is unboxed and set as the
 * value. Whenever the delegate accepts, the completer's tag, future and cancellation future are
 * cleared. Other modes take the argument as a database and the holder as a setup step.
 */
package app.coroutines;

import app.checks.NullChecks;

import app.core.UnitValue;

import app.dbsetup.SetupStep;

import app.functions.SingleArgFunction;

import app.futures.FutureCompleter;
import app.futures.WrappedFuture;

import app.jobs.FailedState;
import app.jobs.IncompleteState;
import app.jobs.JobImpl;
import app.jobs.JobStates;

import app.lambdas.FunctionBase;

import app.sqlite.SqlDatabase;

import java.util.concurrent.CancellationException;

public final class CompletionHandler extends FunctionBase implements SingleArgFunction {

    /**
     * Selects the branch in invoke: 0 means holder is a FutureCompleter and job a JobImpl; any
     * other value means holder is a SetupStep and job is not read.
     */
    public final int mode;
    public final Object holder;
    public final Object job;

    public CompletionHandler(Object holder, int mode, Object job) {
        super(1);
        this.mode = mode;
        this.holder = holder;
        this.job = job;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (mode) {
            case 0:
                Throwable th = (Throwable) argument;
                FutureCompleter completer = (FutureCompleter) holder;
                if (th != null) {
                    if (th instanceof CancellationException) {
                        // attempted is set even when no future is left or the cancel is refused,
                        // so it records that a completion was tried, not that it took effect.
                        completer.attempted = true;
                        WrappedFuture future = completer.future;
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        completer.attempted = true;
                        WrappedFuture failedFuture = completer.future;
                        if (failedFuture != null && failedFuture.delegate.setException(th)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {
                    // A null throwable means the job finished normally, so its state must already
                    // be final; an IncompleteState here means invoke ran too early and ends in
                    // IllegalStateException.
                    JobImpl jobImpl = (JobImpl) job;
                    Object state = jobImpl.getState();
                    if (!(state instanceof IncompleteState)) {
                        if (state instanceof FailedState) {
                            // The stored cause is rethrown unchanged, checked or not, so the
                            // caller sees the job's own failure rather than a wrapper; the throw
                            // keyword is there only because sneakyThrow declares a return type.
                            throw sneakyThrow(((FailedState) state).cause);
                        }
                        Object value = JobStates.unboxState(state);
                        completer.attempted = true;
                        WrappedFuture completedFuture = completer.future;
                        if (completedFuture != null && completedFuture.delegate.set(value)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        throw new IllegalStateException("This job has not completed yet".toString());
                    }
                }
                break;
            default:
                SqlDatabase database = (SqlDatabase) argument;
                NullChecks.checkParameter(database, "db");
                SetupStep step = (SetupStep) holder;
                step.getClass();
                database.configure(null);
                step.getClass();
                throw null;
        }
        return UnitValue.INSTANCE;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
