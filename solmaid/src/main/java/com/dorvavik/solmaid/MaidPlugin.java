/*
 * Marked as a Touhou Little Maid extension; when that mod supplies its task data register, the
 * register is handed to this mod's key registry.
 */
package com.dorvavik.solmaid;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;
import com.dorvavik.solmaid.registry.ModTaskDataKeys;

/**
 * Register mod-specific maid task data keys with TLM.
 */
@LittleMaidExtension
public class MaidPlugin implements ILittleMaid {

    @Override
    public void registerTaskData(TaskDataRegister register) {
        // Only delegates here, so the set of registered keys is decided entirely by
        // ModTaskDataKeys.registerAll.
        ModTaskDataKeys.registerAll(register);
    }
}
