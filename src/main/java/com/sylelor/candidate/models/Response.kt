/*
 * Holds either a result value or an error, with a Status flag that decides which one counts, and
 * merges several such results into one. The success and error factories each set exactly one of
 * data and error. The combine overloads for two to nine inputs run a mapper on all the data only
 * when every status is SUCCESS, and otherwise pass every error field to an errorMapper. A list
 * variant keeps only the first failure's error. map, mapNotNull and fromResponse keep status and
 * error and change only the data.
 */
package com.sylelor.candidate.models

/**
 * Only status decides success; data and error are nullable and are never checked against it, so
 * the public constructor, map and fromResponse can build any mix of the three.
 */
data class Response<DATA, ERROR>(
        val status: Status,
        val data: DATA?,
        val error: ERROR?
) {
    companion object {
        /**
         * Builds a SUCCESS result whose error is null; DATA may itself be a nullable type, so a
         * success can still carry null data.
         */
        fun <DATA, ERROR> success(data: DATA): Response<DATA, ERROR> = Response(Status.SUCCESS, data, null)
        /**
         * Builds an ERROR result with null data; DATA is free and is inferred at the call site, so
         * one failure can be returned as any Response type.
         */
        fun <DATA, ERROR> error(error: ERROR): Response<DATA, ERROR> = Response(Status.ERROR, null, error)

        /**
         * Merges two results that share an error type: mapper builds the value from both data
         * fields, and errorMapper builds the error from both error fields.
         */
        fun <DATA1, DATA2, ERROR, R, E> combine(r1: Response<out DATA1, out ERROR>,
                                                r2: Response<out DATA2, out ERROR>,
                                                mapper: (DATA1, DATA2) -> R,
                                                errorMapper: (ERROR, ERROR) -> E): Response<R, E> {
            // A single ERROR status among the inputs sends the call to errorMapper; mapper runs
            // only when every status is SUCCESS.
            return if (r1.status == Status.SUCCESS &&
                    r2.status == Status.SUCCESS) {
                // The casts to type parameters are unchecked after erasure, so a success holding
                // null data passes null into mapper instead of failing here.
                success(mapper(r1.data as DATA1, r2.data as DATA2))
            } else {
                // errorMapper receives every input's error field in order, not only the failed
                // ones, so successful inputs contribute null; e.g. success(2) combined with
                // error("x") calls errorMapper(null, "x").
                error(errorMapper(r1.error as ERROR, r2.error as ERROR))
            }
        }

        /**
         * Same rule for three inputs: the result is a success only when all three succeeded, and
         * otherwise all three error fields go to errorMapper.
         */
        fun <DATA1, DATA2, DATA3, ERROR, R, E> combine(r1: Response<out DATA1, out ERROR>, r2: Response<out DATA2, out ERROR>,
                                                       r3: Response<out DATA3, out ERROR>,
                                                       mapper: (DATA1, DATA2, DATA3) -> R,
                                                       errorMapper: (ERROR, ERROR, ERROR) -> E): Response<R, E> {
            return if (r1.status == Status.SUCCESS &&
                    r2.status == Status.SUCCESS &&
                    r3.status == Status.SUCCESS) {
                success(mapper(r1.data as DATA1, r2.data as DATA2, r3.data as DATA3))
            } else {
                error(errorMapper(r1.error as ERROR, r2.error as ERROR, r3.error as ERROR))
            }
        }

        /**
         * From four inputs up to nine, only the arity changes; mapper and errorMapper still take
         * every input's field in argument order.
         */
        fun <DATA1, DATA2, DATA3, DATA4, ERROR, R, E> combine(r1: Response<out DATA1, out ERROR>, r2: Response<out DATA2, out ERROR>,
                                                              r3: Response<out DATA3, out ERROR>,
                                                              r4: Response<out DATA4, out ERROR>,
                                                              mapper: (DATA1, DATA2, DATA3, DATA4) -> R,
                                                              errorMapper: (ERROR, ERROR, ERROR, ERROR) -> E): Response<R, E> {
            return if (r1.status == Status.SUCCESS &&
                    r2.status == Status.SUCCESS &&
                    r3.status == Status.SUCCESS &&
                    r4.status == Status.SUCCESS) {
                success(mapper(r1.data as DATA1, r2.data as DATA2, r3.data as DATA3, r4.data as DATA4))
            } else {
                error(errorMapper(r1.error as ERROR, r2.error as ERROR, r3.error as ERROR, r4.error as ERROR))
            }
        }

        fun <DATA1, DATA2, DATA3, DATA4, DATA5, ERROR, R, E> combine(r1: Response<out DATA1, out ERROR>, r2: Response<out DATA2, out ERROR>,
                                                                     r3: Response<out DATA3, out ERROR>,
                                                                     r4: Response<out DATA4, out ERROR>,
                                                                     r5: Response<out DATA5, out ERROR>,
                                                                     mapper: (DATA1, DATA2, DATA3, DATA4, DATA5) -> R,
                                                                     errorMapper: (ERROR, ERROR, ERROR, ERROR, ERROR) -> E): Response<R, E> {
            return if (r1.status == Status.SUCCESS &&
                    r2.status == Status.SUCCESS &&
                    r3.status == Status.SUCCESS &&
                    r4.status == Status.SUCCESS &&
                    r5.status == Status.SUCCESS) {
                success(mapper(r1.data as DATA1, r2.data as DATA2, r3.data as DATA3, r4.data as DATA4, r5.data as DATA5))
            } else {
                error(errorMapper(r1.error as ERROR, r2.error as ERROR, r3.error as ERROR, r4.error as ERROR, r5.error as ERROR))
            }
        }

        fun <DATA1, DATA2, DATA3, DATA4, DATA5, DATA6, ERROR, R, E> combine(r1: Response<out DATA1, out ERROR>, r2: Response<out DATA2, out ERROR>
                                                                            , r3: Response<out DATA3, out ERROR>,
                                                                            r4: Response<out DATA4, out ERROR>,
                                                                            r5: Response<out DATA5, out ERROR>,
                                                                            r6: Response<out DATA6, out ERROR>,
                                                                            mapper: (DATA1, DATA2, DATA3, DATA4, DATA5, DATA6) -> R,
                                                                            errorMapper: (ERROR, ERROR, ERROR, ERROR, ERROR, ERROR) -> E): Response<R, E> {
            return if (r1.status == Status.SUCCESS &&
                    r2.status == Status.SUCCESS &&
                    r3.status == Status.SUCCESS &&
                    r4.status == Status.SUCCESS &&
                    r5.status == Status.SUCCESS &&
                    r6.status == Status.SUCCESS) {
                success(mapper(r1.data as DATA1, r2.data as DATA2, r3.data as DATA3, r4.data as DATA4, r5.data as DATA5, r6.data as DATA6))
            } else {
                error(errorMapper(r1.error as ERROR, r2.error as ERROR, r3.error as ERROR, r4.error as ERROR, r5.error as ERROR, r6.error as ERROR))
            }
        }

        fun <DATA1, DATA2, DATA3, DATA4, DATA5, DATA6, DATA7, ERROR, R, E>
                combine(r1: Response<out DATA1, out ERROR>, r2: Response<out DATA2, out ERROR>
                        , r3: Response<out DATA3, out ERROR>,
                        r4: Response<out DATA4, out ERROR>,
                        r5: Response<out DATA5, out ERROR>,
                        r6: Response<out DATA6, out ERROR>,
                        r7: Response<out DATA7, out ERROR>,
                        mapper: (DATA1, DATA2, DATA3, DATA4, DATA5, DATA6, DATA7) -> R,
                        errorMapper: (ERROR, ERROR, ERROR, ERROR, ERROR, ERROR, ERROR) -> E): Response<R, E> {
            return if (r1.status == Status.SUCCESS &&
                    r2.status == Status.SUCCESS &&
                    r3.status == Status.SUCCESS &&
                    r4.status == Status.SUCCESS &&
                    r5.status == Status.SUCCESS &&
                    r6.status == Status.SUCCESS &&
                    r7.status == Status.SUCCESS) {
                success(mapper(r1.data as DATA1, r2.data as DATA2, r3.data as DATA3, r4.data as DATA4, r5.data as DATA5, r6.data as DATA6, r7.data as DATA7))
            } else {
                error(errorMapper(r1.error as ERROR, r2.error as ERROR, r3.error as ERROR, r4.error as ERROR, r5.error as ERROR, r6.error as ERROR, r7.error as ERROR))
            }
        }

        fun <DATA1, DATA2, DATA3, DATA4, DATA5, DATA6, DATA7, DATA8, ERROR, R, E>
                combine(r1: Response<out DATA1, out ERROR>, r2: Response<out DATA2, out ERROR>
                        , r3: Response<out DATA3, out ERROR>,
                        r4: Response<out DATA4, out ERROR>,
                        r5: Response<out DATA5, out ERROR>,
                        r6: Response<out DATA6, out ERROR>,
                        r7: Response<out DATA7, out ERROR>,
                        r8: Response<out DATA8, out ERROR>,
                        mapper: (DATA1, DATA2, DATA3, DATA4, DATA5, DATA6, DATA7, DATA8) -> R,
                        errorMapper: (ERROR, ERROR, ERROR, ERROR, ERROR, ERROR, ERROR, ERROR) -> E): Response<R, E> {
            return if (r1.status == Status.SUCCESS &&
                    r2.status == Status.SUCCESS &&
                    r3.status == Status.SUCCESS &&
                    r4.status == Status.SUCCESS &&
                    r5.status == Status.SUCCESS &&
                    r6.status == Status.SUCCESS &&
                    r7.status == Status.SUCCESS &&
                    r8.status == Status.SUCCESS) {
                success(mapper(r1.data as DATA1, r2.data as DATA2, r3.data as DATA3, r4.data as DATA4, r5.data as DATA5, r6.data as DATA6, r7.data as DATA7, r8.data as DATA8))
            } else {
                error(errorMapper(r1.error as ERROR, r2.error as ERROR, r3.error as ERROR, r4.error as ERROR, r5.error as ERROR, r6.error as ERROR, r7.error as ERROR, r8.error as ERROR))
            }
        }

        fun <DATA1, DATA2, DATA3, DATA4, DATA5, DATA6, DATA7, DATA8, DATA9, ERROR, R, E>
                combine(r1: Response<out DATA1, out ERROR>, r2: Response<out DATA2, out ERROR>
                        , r3: Response<out DATA3, out ERROR>,
                        r4: Response<out DATA4, out ERROR>,
                        r5: Response<out DATA5, out ERROR>,
                        r6: Response<out DATA6, out ERROR>,
                        r7: Response<out DATA7, out ERROR>,
                        r8: Response<out DATA8, out ERROR>,
                        r9: Response<out DATA9, out ERROR>,
                        mapper: (DATA1, DATA2, DATA3, DATA4, DATA5, DATA6, DATA7, DATA8, DATA9) -> R,
                        errorMapper: (ERROR, ERROR, ERROR, ERROR, ERROR, ERROR, ERROR, ERROR, ERROR) -> E): Response<R, E> {
            return if (r1.status == Status.SUCCESS &&
                    r2.status == Status.SUCCESS &&
                    r3.status == Status.SUCCESS &&
                    r4.status == Status.SUCCESS &&
                    r5.status == Status.SUCCESS &&
                    r6.status == Status.SUCCESS &&
                    r7.status == Status.SUCCESS &&
                    r8.status == Status.SUCCESS &&
                    r9.status == Status.SUCCESS) {
                success(mapper(r1.data as DATA1, r2.data as DATA2, r3.data as DATA3, r4.data as DATA4, r5.data as DATA5, r6.data as DATA6, r7.data as DATA7, r8.data as DATA8, r9.data as DATA9))
            } else {
                error(errorMapper(r1.error as ERROR, r2.error as ERROR, r3.error as ERROR, r4.error as ERROR, r5.error as ERROR, r6.error as ERROR, r7.error as ERROR, r8.error as ERROR, r9.error as ERROR))
            }
        }

        /**
         * Combines any number of results that share one error type; mapper receives all data
         * values as one list in input order and returns the list that becomes the combined data.
         */
        fun <D, E, R> combine(responses: List<Response<out D, out E>>, mapper: (List<D>) -> List<R>)
                : Response<List<R>, E?> {
            // Comparing the success count with the size means an empty list counts as all
            // successful and yields success(mapper(emptyList())).
            val successes = responses.count { it.isSuccessful }
            return if (successes == responses.size) {
                success(mapper(responses.map { it.data as D }))
            } else {
                // Only the first failed response's error, in list order, is kept, and later
                // failures are dropped; the error type is E? because that field can itself be
                // null.
                error(responses.firstOrNull { !it.isSuccessful }?.error)
            }
        }

        /**
         * Copies status and error from res and replaces data with map(data); map runs whatever the
         * status, so on an error result it receives null data through the unchecked cast.
         */
        fun <DATA, ERROR, DATA2> fromResponse(res: Response<out DATA, out ERROR>, map: (DATA) -> DATA2): Response<DATA2, ERROR> {
            return Response(res.status, map(res.data as DATA), res.error)
        }
    }

    /**
     * Reads status only and says nothing about whether data is non-null.
     */
    val isSuccessful: Boolean
        get() = status == Status.SUCCESS


    /**
     * Works like fromResponse on this instance: status and error are kept, and map is called even
     * for an ERROR result, which gives it null data.
     */
    fun <RESULT> map(map: (DATA) -> RESULT): Response<RESULT, ERROR> {
        return Response(status, map(data as DATA), error)
    }

    /**
     * Unlike map, the mapper is skipped when data is null and the result then has null data;
     * status and error are always kept as they were.
     */
    fun <DATA2> mapNotNull(map: (DATA) -> DATA2): Response<DATA2?, ERROR> {
        return Response(status, data?.let(map), error)
    }
}
