/*
 * Carries an activity response with special tasks, sign-in tasks, sign-in streak counts and texts,
 * and a coin value as a string. Every field is nullable, so callers must handle null for each one.
 */
package com.elneren.app.data.response

data class ActivityListResp(
    val specialTasks: List<SpecialTask>?,
    val signinTasks: List<SignInTask>?,
    val signinStatus: Int?,
    val signinDaysContinuous: Int?,
    val signinDaysContinuousText: String?,
    val signinText: String?,
    val coin: String?
) {
    /**
     * One sign-in task; status is a var so it can change in place while the other fields stay
     * fixed.
     */
    data class SignInTask(
        val coinBonusText: String?,
        val id: String?,
        var status: Int?,
        val orderNumber: Int?
    )
    /**
     * As with SignInTask, status is the only mutable field.
     */
    data class SpecialTask(
        val buttonText: String?,
        val coinBonusText: String?,
        val id: String?,
        val iaaActivityId: String?,
        val name: String?,
        var status: Int?,
        val icon: String?,
        val type: Int?,
        val target: String?,
        val popupImg: String?,
    ){
        override fun toString(): String {
            return "SpecialTask(buttonText=$buttonText, coinBonusText=$coinBonusText, id=$id, iaaActivityId=$iaaActivityId, name=$name, status=$status, icon=$icon, type=$type, target=$target, popupImg=$popupImg)"
        }
    }

    /**
     * Prints the same Name(field=value, ...) form a data class would generate, covering all seven
     * fields in declaration order.
     */
    override fun toString(): String {
        return "ActivityListResp(specialTasks=$specialTasks, signinTasks=$signinTasks, signinStatus=$signinStatus, signinDaysContinuous=$signinDaysContinuous, signinDaysContinuousText=$signinDaysContinuousText, signinText=$signinText, coin=$coin)"
    }
}
