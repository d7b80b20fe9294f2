/*
 * Provides static reflection helpers over java.lang.reflect.Type: rebuilding types as the local
 * Impl classes, structural equality, erasure to a raw Class, finding how a class hierarchy
 * parameterizes a given supertype, and substituting type variables with the arguments a context
 * type supplies. resolve ties these together: for each class-declared type variable it calls
 * getSupertype to find the parameterized declaring type, then recurses through arrays,
 * parameterized types and wildcards. The HashMap passed to resolve is shared by all its recursive
 * calls and, after return, holds each resolved variable's result, so its entries are only
 * meaningful for that one context.
 */
package app.typeutil;

import app.torvevio.core.Checks;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Static helpers for inspecting, comparing and resolving reflective {@link Type} instances.
 */
public abstract class GenericTypes {
    /**
     * Shared zero-length array, used by resolve as the lower bounds of a rebuilt upper-bounded
     * wildcard; being empty it cannot be changed by anyone holding it.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];

    /**
     * Returns a type that is functionally equal but not necessarily equal
     * according to {@link Object#equals(Object) Object.equals()}.
     */
    public static Type canonicalize(Type type) {
        // Array classes become GenericArrayTypeImpl with a recursively canonicalized component, so
        // String[][] turns into a generic array of a generic array of String.class; non-array
        // classes come back unchanged.
        if (type instanceof Class) {
            Class<?> c = (Class<?>) type;
            return c.isArray() ? new GenericArrayTypeImpl(canonicalize(c.getComponentType())) : c;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            // Owner, raw type and arguments are handed over as returned, without a recursive
            // canonicalize call here.
            return new ParameterizedTypeImpl(p.getOwnerType(),
                    p.getRawType(),
                    p.getActualTypeArguments());
        } else if (type instanceof GenericArrayType) {
            GenericArrayType g = (GenericArrayType) type;
            return new GenericArrayTypeImpl(g.getGenericComponentType());
        } else if (type instanceof WildcardType) {
            WildcardType w = (WildcardType) type;
            return new WildcardTypeImpl(w.getUpperBounds(), w.getLowerBounds());
        } else {
            // TypeVariable and any other Type implementation are returned unchanged.
            return type;
        }
    }

    /**
     * Rejects primitive classes such as int.class through Checks.checkArgument; every other Type,
     * including int[].class and all non-Class types, passes.
     */
    public static void checkNotPrimitive(Type type) {
        Checks.checkArgument(!(type instanceof Class && ((Class<?>) type).isPrimitive()));
    }

    /**
     * Returns true if {@code a} and {@code b} are equal.
     */
    public static boolean typeEquals(Type a, Type b) {
        // Identity short-cut, which also makes typeEquals(null, null) true; a null a with a
        // non-null b fails every instanceof test and ends in the final false.
        if (a == b) {
            return true;

        } else if (a instanceof Class) {
            // Class already specifies equals().
            return a.equals(b);

        } else if (a instanceof ParameterizedType) {
            // Both sides must be the same reflective kind, so a ParameterizedType never equals a
            // Class, not even its own raw type.
            if (!(b instanceof ParameterizedType)) {
                return false;
            }

            ParameterizedType aType = (ParameterizedType) a;
            ParameterizedType bType = (ParameterizedType) b;
            // The owner is null for top-level types, hence Objects.equals; arguments are compared
            // with Arrays.equals, so each pair uses its own equals rather than this method.
            return Objects.equals(aType.getOwnerType(), bType.getOwnerType())
                    && aType.getRawType().equals(bType.getRawType())
                    && Arrays.equals(aType.getActualTypeArguments(), bType.getActualTypeArguments());

        } else if (a instanceof GenericArrayType) {
            if (!(b instanceof GenericArrayType)) {
                return false;
            }

            GenericArrayType aArrayType = (GenericArrayType) a;
            GenericArrayType bArrayType = (GenericArrayType) b;
            // Components are compared with typeEquals itself, so two different GenericArrayType
            // implementations match whenever their components do.
            return typeEquals(aArrayType.getGenericComponentType(),
                    bArrayType.getGenericComponentType());

        } else if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }

            WildcardType aWildcardType = (WildcardType) a;
            WildcardType bWildcardType = (WildcardType) b;
            // Arrays.equals compares position by position, so bounds must also be in the same
            // order.
            return Arrays.equals(aWildcardType.getUpperBounds(), bWildcardType.getUpperBounds())
                    && Arrays.equals(aWildcardType.getLowerBounds(), bWildcardType.getLowerBounds());

        } else if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            TypeVariable<?> aTypeVariable = (TypeVariable<?>) a;
            TypeVariable<?> bTypeVariable = (TypeVariable<?>) b;
            // Declarations are compared by identity and names by value, so T of one class never
            // equals T of another class or of a method.
            return aTypeVariable.getGenericDeclaration() == bTypeVariable.getGenericDeclaration()
                    && aTypeVariable.getName().equals(bTypeVariable.getName());

        } else {
            return false;
        }
    }

    /**
     * Returns the generic supertype for {@code supertype}. For example, given a class {@code
     * IntegerSet}, the result for when supertype is {@code Set.class} is {@code Set<Integer>} and the
     * result when the supertype is {@code Collection.class} is {@code Collection<Integer>}.
     */
    public static Type getSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {

        // Direct hit: context already is the parameterized form of supertype, e.g. List<String>
        // with supertype List is returned as is.
        if (supertype == contextRawType) {
            return context;
        }

        // interfaces are only searched when the supertype is an interface
        if (supertype.isInterface()) {
            Class<?>[] interfaces = contextRawType.getInterfaces();
            // getInterfaces and getGenericInterfaces list the direct interfaces in the same order,
            // so index i links the raw interface to its generic form. The first interface that is
            // supertype or extends it wins; for IntegerSet implements Set<Integer> and supertype
            // Collection, the call recurses into Set<Integer> and returns Collection<E> from Set's
            // own declaration, whose variable resolve later substitutes.
            for (int i = 0, length = interfaces.length; i < length; i++) {
                Class<?> x = interfaces[i];
                if (x == supertype) {
                    return contextRawType.getGenericInterfaces()[i];
                } else if (supertype.isAssignableFrom(x)) {
                    return getSupertype(contextRawType.getGenericInterfaces()[i], interfaces[i], supertype);
                }
            }
        }

        // check our supertypes
        if (!contextRawType.isInterface()) {
            // Walks superclasses from contextRawType up to, but not into, Object; c's generic
            // superclass is the parameterized form of next, e.g. for A extends B<String>, c = A
            // and next = B give B<String>.
            for (Class<?> c = contextRawType; c != Object.class; c = c.getSuperclass()) {
                Class<?> next = c.getSuperclass();
                if (next == supertype) {
                    return c.getGenericSuperclass();
                } else if (supertype.isAssignableFrom(next)) {
                    return getSupertype(c.getGenericSuperclass(), next, supertype);
                }
            }
        }

        // Fallback when supertype is not reached: the raw class itself, which resolve treats as
        // not parameterized and so leaves the variable unresolved.
        return supertype;
    }

    /**
     * Returns the raw type of {@code type}. Type parameters of {@code type}, if any, are erased.
     */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            // type is a normal class.
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            // the raw type is expected to be a Class
            Type rawType = parameterizedType.getRawType();
            // Raw types from the JDK are always Class instances; any implementation returning
            // something else is rejected here.
            Checks.checkArgument(rawType instanceof Class);
            return (Class<?>) rawType;

        } else if (type instanceof GenericArrayType) {
            GenericArrayType genericArrayType = (GenericArrayType) type;
            Class<?> rawType = getRawType(genericArrayType.getGenericComponentType());
            // A zero-length array of the erased component is built only to obtain its array class,
            // e.g. List<String>[] gives List[].class.
            return Array.newInstance(rawType, 0).getClass();
        } else if (type instanceof TypeVariable) {
            // A type variable erases to Object here regardless of its declared bounds.
            return Object.class;

        } else if (type instanceof WildcardType) {
            // Wildcards erase through their first upper bound; ? super X reports Object as upper
            // bound, so it yields Object.class.
            return getRawType(((WildcardType) type).getUpperBounds()[0]);

        } else {
            // null and unknown Type implementations end up here; the message names the runtime
            // class.
            String className = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                    + "GenericArrayType, but <" + type + "> is of type " + className);
        }
    }

    /**
     * Resolves {@code toResolve} against the type arguments found in the hierarchy of {@code context}.
     * {@code visitedTypeVariables} records type variables already seen so that recursive bounds terminate.
     */
    public static Type resolve(Type context, Class<?> contextRawType, Type toResolve,
                               HashMap<TypeVariable<?>, Type> visitedTypeVariables) {
        // resolving remembers the first type variable met in this call, so its final result can be
        // cached in visitedTypeVariables on exit.
        TypeVariable<?> resolving = null;
        // The loop repeats only when a type variable was replaced by a context argument that may
        // need further work; every other branch ends with break.
        while (true) {
            if (toResolve instanceof TypeVariable) {
                TypeVariable<?> typeVariable = (TypeVariable<?>) toResolve;
                // void.class marks a variable whose resolution is still in progress, so meeting it
                // again returns the bare variable instead of recursing forever, while a finished
                // entry returns its cached result.
                Type previouslyResolved = visitedTypeVariables.get(typeVariable);
                if (previouslyResolved != null) {
                    // cannot reduce due to infinite recursion
                    return (previouslyResolved == void.class) ? toResolve : previouslyResolved;
                }

                // mark the variable as in progress before resolving it
                visitedTypeVariables.put(typeVariable, void.class);
                if (resolving == null) {
                    resolving = typeVariable;
                }
                GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
                // Only class-declared variables can be bound by a context type; method or
                // constructor variables leave declaredByRaw null and stay unresolved.
                Class<?> declaredByRaw = genericDeclaration instanceof Class ? (Class<?>) genericDeclaration : null;
                toResolve = typeVariable;
                if (declaredByRaw != null) {
                    // Finds how the context parameterizes the declaring class; for StringList
                    // extends ArrayList<String>, variable E of ArrayList gives ArrayList<String>,
                    // E sits at index 0, and toResolve becomes String.
                    Type declaredBy = getSupertype(context, contextRawType, declaredByRaw);
                    if (declaredBy instanceof ParameterizedType) {
                        TypeVariable<?>[] typeParameters = declaredByRaw.getTypeParameters();
                        int index = -1;
                        for (int i = 0; i < typeParameters.length; i++) {
                            if (typeVariable.equals(typeParameters[i])) {
                                index = i;
                                break;
                            }
                        }
                        if (index < 0) {
                            throw new NoSuchElementException();
                        }
                        toResolve = ((ParameterizedType) declaredBy).getActualTypeArguments()[index];
                    }
                }

                // Unchanged means the context did not bind the variable, for example a raw or
                // unrelated context, so it is returned; otherwise the loop continues with the
                // argument, which may itself be a variable of the context.
                if (toResolve == typeVariable) {
                    break;
                }
            } else if (toResolve instanceof Class && ((Class<?>) toResolve).isArray()) {
                Class<?> original = (Class<?>) toResolve;
                Type componentType = original.getComponentType();
                Type newComponentType = resolve(context, contextRawType, componentType, visitedTypeVariables);
                // Objects.equals keeps the original instance when nothing changed, so an unchanged
                // input comes back as the same object.
                toResolve = Objects.equals(componentType, newComponentType) ? original : new GenericArrayTypeImpl(newComponentType);
                break;
            } else if (toResolve instanceof GenericArrayType) {
                GenericArrayType original = (GenericArrayType) toResolve;
                Type componentType = original.getGenericComponentType();
                Type newComponentType = resolve(context, contextRawType, componentType, visitedTypeVariables);
                toResolve = Objects.equals(componentType, newComponentType) ? original : new GenericArrayTypeImpl(newComponentType);
                break;
            } else if (toResolve instanceof ParameterizedType) {
                ParameterizedType original = (ParameterizedType) toResolve;
                Type ownerType = original.getOwnerType();
                // A null owner of a top-level type reaches the final else branch and comes back as
                // null.
                Type newOwnerType = resolve(context, contextRawType, ownerType, visitedTypeVariables);
                boolean changed = !Objects.equals(newOwnerType, ownerType);

                Type[] args = original.getActualTypeArguments();
                // Each argument is resolved in turn; for List<T> with T bound to String, args
                // becomes [String] and a new ParameterizedTypeImpl is built, while an unchanged
                // type returns original.
                for (int t = 0, length = args.length; t < length; t++) {
                    Type resolvedTypeArgument = resolve(context, contextRawType, args[t], visitedTypeVariables);
                    if (!Objects.equals(resolvedTypeArgument, args[t])) {
                        if (!changed) {
                            args = args.clone();
                            changed = true;
                        }
                        args[t] = resolvedTypeArgument;
                    }
                }

                toResolve = changed
                        ? new ParameterizedTypeImpl(newOwnerType, original.getRawType(), args)
                        : original;
                break;
            } else if (toResolve instanceof WildcardType) {
                WildcardType original = (WildcardType) toResolve;
                Type[] originalLowerBound = original.getLowerBounds();
                Type[] originalUpperBound = original.getUpperBounds();

                // Only single-bound wildcards are rewritten; the lower bound is checked first
                // because ? super X also reports Object as upper bound.
                if (originalLowerBound.length == 1) {
                    Type lowerBound = resolve(context, contextRawType, originalLowerBound[0], visitedTypeVariables);
                    // If the bound resolved to a wildcard, its own lower bounds are taken, so ?
                    // super T with T bound to ? super Integer becomes ? super Integer rather than
                    // a nested wildcard.
                    Type[] bounds = lowerBound instanceof WildcardType ? ((WildcardType) lowerBound).getLowerBounds() : new Type[]{lowerBound};
                    // Identity comparison relies on resolve returning the same instance when
                    // nothing changed; an unchanged bound falls through to return original.
                    if (lowerBound != originalLowerBound[0]) {
                        toResolve = new WildcardTypeImpl(new Type[]{Object.class}, bounds);
                        break;
                    }
                } else if (originalUpperBound.length == 1) {
                    Type upperBound = resolve(context, contextRawType, originalUpperBound[0], visitedTypeVariables);
                    // ? extends T with T bound to String gives ? extends String; with T bound to ?
                    // extends Number the wildcard's own upper bounds are taken, giving ? extends
                    // Number.
                    Type[] bounds = upperBound instanceof WildcardType ? ((WildcardType) upperBound).getUpperBounds() : new Type[]{upperBound};
                    if (upperBound != originalUpperBound[0]) {
                        toResolve = new WildcardTypeImpl(bounds, EMPTY_TYPES);
                        break;
                    }
                }
                toResolve = original;
                break;
            } else {
                // nothing to resolve for other kinds of types
                break;
            }
        }

        // Caches the final result under the first variable, replacing the in-progress void.class
        // marker, so later lookups through the shared map return it directly.
        if (resolving != null) {
            visitedTypeVariables.put(resolving, toResolve);
        }
        return toResolve;
    }

    public static String typeToString(Type type) {
        // Classes print by getName, e.g. java.lang.String rather than the "class java.lang.String"
        // of Class.toString; a null type throws NullPointerException.
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }
}
