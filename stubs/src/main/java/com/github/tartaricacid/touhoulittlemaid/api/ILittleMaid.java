// Stand-in for TLM's ILittleMaid: a plugin that TLM calls at start.
package com.github.tartaricacid.touhoulittlemaid.api;

import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;

public interface ILittleMaid {
    default void registerTaskData(TaskDataRegister register) {
    }
}
